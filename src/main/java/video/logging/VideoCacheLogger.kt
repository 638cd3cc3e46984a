/*
 * Sends log calls for one tag to Log2 under a fixed prefix. Each Logger2 method maps to a Log2
 * level, and some methods fill {} placeholders first.
 */
package video.logging

import annotations.Export
import log.Log2
import java.util.Date

// 自定义日志实现
public class VideoCacheLogger(private var logTag:String) : Logger2 {
   public companion object {
      @Export
      @JvmStatic
      fun create(tag:String): VideoCacheLogger {
         return VideoCacheLogger(tag);
      }
   }
   /**
    * Runs after the constructor stores the tag, so every call uses the prefixed tag: create("net")
    * logs under "视频缓存-net".
    */
   init {
      logTag = "视频缓存-$logTag";
   }
   override fun debug(msg: String) {
      Log2.debug(logTag, msg)
   }
   override fun error(msg: String) {
      Log2.error(logTag,msg)
   }

   override fun info(msg: String) {
      Log2.info(logTag,msg)
   }

   override fun warn(msg: String) {
      Log2.warn(logTag,msg)
   }

   /**
    * replace fills every {}, so "a {} b {}" with "x" becomes "a x b x".
    */
   override fun logWithArg(msg: String, add: String) {
      Log2.warn(logTag, msg.replace("{}", add))
   }

   override fun logThrowable(msg: String, e: Throwable) {
      Log2.error(logTag, "$msg Throwable:$e")
   }

   /**
    * Same text as errorWithException, but logged at warn rather than error.
    */
   override fun logException(msg: String, e: Exception) {
      Log2.warn(logTag, "$msg Exception:$e")
   }

   override fun errorWithException(msg: String, e: Exception) {
      Log2.error(logTag, "$msg Exception:$e")
   }

   override fun logWithDate(msg: String, date: Date, path: String) {
      // 第一个 {} 填日期，第二个 {} 填路径
      Log2.warn(logTag, msg.replaceFirst("{}", date.toString()).replaceFirst("{}", path))
   }
}
