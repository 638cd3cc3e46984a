package fusion.settings

import com.didi.onehybrid.BridgeConfig

/** A page's own JS bridge message handler, called after the engine's. */
interface BridgeSetting : BridgeConfig
