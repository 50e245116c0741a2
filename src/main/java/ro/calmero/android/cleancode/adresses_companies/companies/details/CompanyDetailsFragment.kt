package ro.calmero.android.cleancode.adresses_companies.companies.details

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CompanyDetailsFragment : Hilt_CompanyDetailsFragment()
