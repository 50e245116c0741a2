package ro.calmero.android.cleancode.recommendations.data.model.response

import ro.calmero.android.responses.BaseResponseEmag

class GetDynamicUrlRecommendationsResponse : BaseResponseEmag()
