package ro.calmero.android.cleancode._common.view

/**
 * How a screen wants the status bar: its colour, whether it is drawn over, and light or dark icons.
 */
data class StatusBarConfiguration(val color: Int, val transparent: Boolean, val light: Boolean) {

    class Builder {
        private var color = 0
        private var transparent = false
        private var light = false

        fun color(value: () -> Int) { color = value() }
        fun transparent(value: () -> Boolean) { transparent = value() }
        fun light(value: () -> Boolean) { light = value() }

        fun build() = StatusBarConfiguration(color, transparent, light)
    }

    companion object {
        fun builder(block: Builder.() -> Unit): StatusBarConfiguration = Builder().apply(block).build()
    }
}
