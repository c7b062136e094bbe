package com.lannono.sdk.internal

import y2.JsonFieldName
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The whole list is stored under the key "al".
 */
data class BreadcrumbSnippets(@JsonFieldName("al") val listOfSnippets: CopyOnWriteArrayList<SessionEntry>)
