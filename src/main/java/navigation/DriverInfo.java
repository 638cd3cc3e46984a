/*
 * Mutable holder of driver fields, passed to RouteRequester.requestRoute.
 */
package navigation;

public class DriverInfo
{
	public long driverId;
	public String driverTicket;
	public String traverId;
	public String driverPhoneNumber;
	
}
