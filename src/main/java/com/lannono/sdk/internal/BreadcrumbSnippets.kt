/*
 * Holds a concurrent list of setAliasNamespace entries, stored under JSON key "al".
 */
package com.lannono.sdk.internal

import com.google.gson.annotations.SerializedName
import java.util.concurrent.CopyOnWriteArrayList

data class BreadcrumbSnippets(@SerializedName("al") val listOfSnippets: CopyOnWriteArrayList<setAliasNamespace>)
