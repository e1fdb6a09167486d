/*
 * Copies a folder bundled on the classpath under /META-INF into the directory the caller gives,
 * picked by a resource type string: js maps to the jscript folder, while themes and style map to
 * folders of the same name.
 */
package com.rentenor.platform.system.resources;

import com.rentenor.core.exception.ServiceException;
import com.rentenor.core.foundation.utils.FileUtils;

import java.net.URL;

import org.springframework.stereotype.Service;

/**
 * 描述: 部署公共资源服务类
 */
@Service
public class DeployResourceService {
	public static final String RESOURCE_TYPE_JS      = "js";
	public static final String RESOURCE_TYPE_THEMES = "themes";
	public static final String RESOURCE_TYPE_STYLE  = "style";
	public static final String RESOURCE_TYPE_IMAGES = "images";	

	/**
	 * 
	 * 描述:部署公共资源（js,themes,style,images）
	 * @param resourceType
	 * @throws ServiceException
	 *
	 */
	public void deployResource(String resourceType, String deployPath) throws ServiceException {
		try {
			
			if(resourceType.equals(RESOURCE_TYPE_JS)) {
				// getResource returns null when the folder is not on the classpath, and
				// url.getFile() then throws NullPointerException, which the catch below wraps.
				URL url = this.getClass().getResource("/META-INF/jscript");
				FileUtils.copyFolder(url.getFile(), deployPath);
			}
			else if(resourceType.equals(RESOURCE_TYPE_THEMES)) {
				URL url = this.getClass().getResource("/META-INF/themes");
				FileUtils.copyFolder(url.getFile(), deployPath);
			}
			else if(resourceType.equals(RESOURCE_TYPE_STYLE)) {
				URL url = this.getClass().getResource("/META-INF/style");
				FileUtils.copyFolder(url.getFile(), deployPath);
			}
			else if(resourceType.equals(RESOURCE_TYPE_IMAGES)) {
			}
		}catch (Exception e) {
			// Any failure, a null resourceType included, becomes a ServiceException whose message
			// holds the cause's text as a string.
			throw new ServiceException("部署公共资源出错："+e.fillInStackTrace());
		} 
	}

}
