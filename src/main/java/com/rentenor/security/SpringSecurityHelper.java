/*
 * Reads the logged-in User from Spring Security's thread-bound security context.
 */
package com.rentenor.security;

import com.rentenor.security.model.User;

import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;

/**
 * 功能说明：获取当前登录用户
 */
public class SpringSecurityHelper {

	/**
	 * 当前登录用户，未登录时返回null
	 * @return
	 */
	public static User getCurrentUser() {
		Authentication authentication = SecurityContextHolder.getContext().getAuthentication();
		// A principal of any other type also gives null, such as the plain string Spring Security
		// uses for anonymous access.
		if (authentication != null && authentication.getPrincipal() instanceof User) {
			return (User) authentication.getPrincipal();
		}
		return null;
	}
}
