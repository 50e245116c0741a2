package ro.calmero.android.cleancode.search.visual_search.domain.model

/** Where the visual search's photo came from. */
enum class Source { CAMERA, GALLERY }
