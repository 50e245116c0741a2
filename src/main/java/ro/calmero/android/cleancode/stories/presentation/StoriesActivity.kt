package ro.calmero.android.cleancode.stories.presentation

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class StoriesActivity : Hilt_StoriesActivity()
