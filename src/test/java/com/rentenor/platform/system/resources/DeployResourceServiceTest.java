/*
 * For js, themes and style, deploys into a fresh subfolder of a temporary directory. It then
 * compares one known file byte for byte with its classpath copy under /META-INF/<folder>/. Finally
 * it deploys images and expects the target directory never to be created.
 */
package com.rentenor.platform.system.resources;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * 部署公共资源：js、themes、style 复制类路径下对应目录，images 不做处理
 */
public class DeployResourceServiceTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void copiesEachFolderAndDoesNothingForImages() throws Exception {
		DeployResourceService service = new DeployResourceService();
		// Each row holds the resource type constant, the folder name under META-INF, and the
		// relative path of a sample file expected in both places.
		String[][] cases = { { DeployResourceService.RESOURCE_TYPE_JS, "jscript", "jquery.uploadify/images/icon_upload.png" },
				{ DeployResourceService.RESOURCE_TYPE_THEMES, "themes", "default/images/img_preview.png" },
				{ DeployResourceService.RESOURCE_TYPE_STYLE, "style", "style.css" } };
		for (String[] c : cases) {
			File deployPath = new File(folder.getRoot(), c[0]);
			service.deployResource(c[0], deployPath.getPath());
			// getResource yields null when the file is absent, so each sample file must be on the
			// test classpath.
			byte[] source = Files.readAllBytes(Paths.get(getClass().getResource("/META-INF/" + c[1] + "/" + c[2]).toURI()));
			assertArrayEquals(c[0], source, Files.readAllBytes(new File(deployPath, c[2]).toPath()));
		}
		File images = new File(folder.getRoot(), "images");
		service.deployResource(DeployResourceService.RESOURCE_TYPE_IMAGES, images.getPath());
		// The images type must write nothing, not even the target directory.
		assertFalse(images.exists());
	}
}
