package app.model

/**
 * One device of the user: its display name, when it was added (epoch seconds), its id and whether
 * it is the device the app runs on.
 */
data class DeviceItem(
    private val name: String? = null,
    val addedOn: Long = 0,
    private val id: String = "",
    private val isCurrentDevice: Boolean = false,
) {
    val title: String?
        get() = name

    fun name(): String? = name

    fun id(): String = id

    fun isCurrentDevice(): Boolean = isCurrentDevice
}
