/*
 * Checked exception for the controller layer; it relies on the default constructor only.
 */
package com.rentenor.core.exception;

/**
 * 功能说明：控制层异常
 */
public class WebException extends Exception {

	private static final long serialVersionUID = -3620960412287313442L;
}
