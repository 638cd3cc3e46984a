/*
 * Static wrappers over NetUtil POST and GET that hand back the raw response body bytes.
 */
package navigation;

import com.didi.hawaii.net.NetUtil;

public class HttpClient
{
	public static byte[] postBytes(String url, byte[] bytes) throws Exception
	{
		NetUtil.NetResponse response = NetUtil.doPost(url, bytes);
		// A missing response becomes null for the caller; any exception from NetUtil propagates
		// through the throws clause.
		if (response == null)
			return null;
		return response.bytResponse;
	}
	
	public static byte[] getBytes(String url) throws Exception
	{
		NetUtil.NetResponse response = NetUtil.doGet(url);
		if (response == null)
			return null;
		return response.bytResponse;
	}
}
