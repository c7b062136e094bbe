package app.report

/**
 * Collects the user and device details for a support email; toString gives one "label: value"
 * line per detail that was set, in the order of the setters below.
 */
class ReportBuilder {
    private var name: String? = null
    private var userName: String? = null
    private var appVersion: String? = null
    private var manufacturer: String? = null
    private var model: String? = null
    private var osLevel: String? = null

    fun setName(name: String?) = apply { this.name = name }

    fun setUserName(userName: String?) = apply { this.userName = userName }

    fun setAppVersion(appVersion: String?) = apply { this.appVersion = appVersion }

    fun setManufacturer(manufacturer: String?) = apply { this.manufacturer = manufacturer }

    fun setModel(model: String?) = apply { this.model = model }

    fun setOsLevel(osLevel: String?) = apply { this.osLevel = osLevel }

    override fun toString(): String =
        listOf(
            "Name" to name,
            "User name" to userName,
            "App version" to appVersion,
            "Manufacturer" to manufacturer,
            "Model" to model,
            "OS level" to osLevel,
        ).filter { it.second != null }
            .joinToString("\n") { "${it.first}: ${it.second}" }
}
