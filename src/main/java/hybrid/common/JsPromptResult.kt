package hybrid.common

/** Passed along the chain as the page gives it; no handler here reads it. */
interface JsPromptResult
