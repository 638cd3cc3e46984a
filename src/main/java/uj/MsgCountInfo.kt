package uj

/** Message counts a message list reports to its host. */
class MsgCountInfo
