package unnamed;

/**
 * 统计系统的配置
 */
public class SdkConfig {
	/**
	 * 是否在打开应用的报告中带上位置
	 */
	public static boolean locationEnabled = true;
}
