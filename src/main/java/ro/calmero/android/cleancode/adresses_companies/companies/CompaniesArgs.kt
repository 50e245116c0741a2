package ro.calmero.android.cleancode.adresses_companies.companies

class CompaniesArgs
