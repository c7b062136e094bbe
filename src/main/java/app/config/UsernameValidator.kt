/*
 * Accepts a username only when at least three characters remain after trimming surrounding
 * whitespace.
 */
package app.config

class UsernameValidator(private val username: String) {
    fun isValid(): Boolean {
        return username.trim().length >= 3
    }
}
