package ro.calmero.android.holders

import java.io.Serializable

class InstallmentOption : Serializable
