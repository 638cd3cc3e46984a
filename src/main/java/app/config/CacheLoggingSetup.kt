/*
 * Sets global switches on ConfigSettings, then gives Ipv6Mapper a DNS resolver and prefix
 * settings, in a fixed order that ends with commit.
 */
package app.config

import app.net.ipv6.ConfigSettings
import net.Ipv6Dns
import app.net.ipv6.Ipv6Mapper

object CacheLoggingSetup {
   fun configure() {
      ConfigSettings.setEnabled(true)
      ConfigSettings.setLogEnabled(true)
      ConfigSettings.setRetryEnabled(true)
      ConfigSettings.setTimeout(10000)
      ConfigSettings.setCacheEnabled(true)
      Ipv6Mapper.setDns(Ipv6Dns())
      Ipv6Mapper.settings().setPreferIpv6(true)
      Ipv6Mapper.settings().setMapAll(true)
      Ipv6Mapper.settings().setCacheEnabled(true)
      Ipv6Mapper.settings().setFallback(true)
      Ipv6Mapper.settings().setPrefix("64:99fb::")
      Ipv6Mapper.settings().setPrefixLength(96)
      // Comes after every settings() call above, so each staged value is set before commit runs.
      Ipv6Mapper.settings().commit()
   }
}
