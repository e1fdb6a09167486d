/*
 * Unchecked exception for the service layer, built from either a message or a wrapped cause.
 */
package com.rentenor.core.exception;

/**
 * 功能说明：业务层异常
 */
public class ServiceException extends RuntimeException {

	private static final long serialVersionUID = 4527846618853612384L;

	public ServiceException(String message) {
		super(message);
	}

	public ServiceException(Throwable cause) {
		super(cause);
	}
}
