package trackinfo;

/**
 * Which SDK module a tracked item is about.
 */
public class ModuleInfo {
    public String sdkType;
    public String sdkVersion;
    public String moduleName;
    public String moduleVersion;
    public String pageUrl;
}
