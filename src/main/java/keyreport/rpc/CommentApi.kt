/*
 * RPC contract for fetching a comment result and a comment configuration, each built from a
 * parameter map and answered through an RpcService callback.
 */
package keyreport.rpc

import com.didi.sdk.keyreport.userexp.entry.ExpCommentConfig
import com.didi.sdk.keyreport.userexp.entry.ExpCommentResult
import com.didichuxing.foundation.rpc.RpcService

import java.util.HashMap

interface CommentApi {
    fun requestCommentResult(params: HashMap<String, Any>, callBack: RpcService.Callback<ExpCommentResult>)

    fun requestCommentConfig(params: HashMap<String, Any>, callBack: RpcService.Callback<ExpCommentConfig>)
}
