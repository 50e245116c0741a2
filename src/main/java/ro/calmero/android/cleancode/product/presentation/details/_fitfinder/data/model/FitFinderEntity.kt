package ro.calmero.android.cleancode.product.presentation.details._fitfinder.data.model

import java.io.Serializable

class FitFinderEntity : Serializable
