package guidance;

/**
 * The guide picture of a route page.
 */
public class PageGuidePicInfo {
}
