/*
 * Checked exception that parse uses to wrap any failure from key building, signature checking or
 * JSON mapping, keeping the original error as its cause.
 */
package com.garretro.token.exception;

/**
 * 用户令牌解析异常
 * 
 *
 */
public class TokenParseException extends Exception {
	private static final long serialVersionUID = 3687593070118985812L;

	public TokenParseException() {
		super();
	}

	public TokenParseException(String message, Throwable cause, boolean enableSuppression,
			boolean writableStackTrace) {
		super(message, cause, enableSuppression, writableStackTrace);
	}

	public TokenParseException(String message, Throwable cause) {
		super(message, cause);
	}

	public TokenParseException(String message) {
		super(message);
	}

	/**
	 * This is the form parse uses.
	 */
	public TokenParseException(Throwable cause) {
		super(cause);
	}

}
