package hybrid.intercept

/** A response served from an offline package. */
class OfflineResponse : InterceptedResponse()
