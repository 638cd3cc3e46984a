package zenvoro

/** ZenvoRo and the provider interface name the request manager this way; it is [GlideRequestManager]. */
typealias RequestManagerWrapper = GlideRequestManager
