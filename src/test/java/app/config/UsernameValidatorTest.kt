/*
 * Checks the trimmed-length boundary: two characters inside spaces fail, three pass.
 */
package app.config

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class UsernameValidatorTest {
    @Test
    fun `a username needs three characters once surrounding spaces are trimmed`() {
        assertFalse(UsernameValidator(" ab ").isValid())
        assertTrue(UsernameValidator(" abc ").isValid())
    }
}
