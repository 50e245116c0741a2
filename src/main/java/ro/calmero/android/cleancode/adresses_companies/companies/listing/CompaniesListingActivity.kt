package ro.calmero.android.cleancode.adresses_companies.companies.listing

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CompaniesListingActivity : Hilt_CompaniesListingActivity()
