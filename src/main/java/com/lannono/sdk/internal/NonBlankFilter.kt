/*
 * Line predicate for takeWhile that rejects empty and whitespace-only lines.
 */
package com.lannono.sdk.internal

internal object NonBlankFilter : (String) -> Boolean {
    override operator fun invoke(line: String): Boolean = line.isNotBlank()
}
