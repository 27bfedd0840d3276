/*
 * Exception type whose only state is the message it carries.
 */
package co.th.udrinkidrive.util

class ResponseError(message: String) : Exception(message)
