/*
 * Defines the read-only device snapshot as nested interfaces, one per hardware or system area.
 * Battery, connection, device, processor and gpu are exposed as properties. Storage, RAM and
 * screen come from calculate functions, which SystemInfoImpl measures again on every call instead
 * of keeping the result.
 */
package pellevan.shared.platform

interface SystemInfo {
    interface Battery {
        public val level: Int

        public val status: String
    }

    interface Connection {
        public val carrier: String

        public val type: String
    }

    interface Device {
        public val board: String
        public val brand: String
        public val headphonesPlugged: Boolean
        public val locale: String
        public val manufacturer: String
        public val model: String
        public val os: String
        public val time: String
        public val timeZone: String
    }

    interface Gpu {
        public val name: String

        public val vendor: String
    }

    interface Processor {
        public val cores: Int

        public val frequencyMax: Long

        public val frequencyMin: Long

        public val name: String

        public val vendor: String
    }

    interface Ram {
        public val free: Long

        public val total: Long
    }

    interface Screen {
        public val dpi: Int

        public val height: Int

        public val width: Int
    }

    /**
     * SystemInfoImpl fills the main pair from the emulated volume and the sd pair from the
     * removable volume. It passes null for either volume when no such volume is found.
     */
    interface Storage {
        public val mainFree: Long

        public val mainTotal: Long

        public val sdFree: Long

        public val sdTotal: Long
    }

    public val battery: Battery
    public val connection: Connection
    public val device: Device
    public val processor: Processor
    public val gpu: Gpu

    /**
     * Each call in SystemInfoImpl builds a new object, so a result that is kept goes stale.
     */
    public fun calculateStorage(): Storage

    public fun calculateRam(): Ram

    public fun calculateScreen(): Screen
}
