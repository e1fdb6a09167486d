/*
 * Renders the upload tag for the attach, image and excel types through a mock page context and
 * checks the script text it writes to the response. render logs a user into the security context
 * first, so the tag can fill in the uploader's name. logout clears that context after each test.
 * Extensions and size limits are expected to come from system parameters.
 */
package com.rentenor.platform.taglib;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.rentenor.AbstractContextTest;
import com.rentenor.security.model.User;

import org.junit.After;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockPageContext;
import org.springframework.mock.web.MockServletContext;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.context.SecurityContextHolder;

/**
 * 附件上传标签：附件、图片、表格三种类型的上传脚本，扩展名及大小取自系统参数
 */
public class AttachUploadTagTest extends AbstractContextTest {

	/**
	 * The security context is bound to the thread by default, so later tests on the same thread
	 * would otherwise still see this user.
	 */
	@After
	public void logout() {
		SecurityContextHolder.clearContext();
	}

	private String render(String uploadType) throws Exception {
		User user = new User();
		user.setResourceid("USER_UPLOAD");
		// Expected to appear as fillinName in the output.
		user.setCnName("上传人");
		SecurityContextHolder.getContext().setAuthentication(new UsernamePasswordAuthenticationToken(user, null));
		AttachUploadTag tag = new AttachUploadTag();
		tag.setUploadType(uploadType);
		// The tag joins the base and extended paths with a comma as storePath
		// "users,attachs,2024". For images it also turns them into URL segments,
		// users/attachs/2024.
		tag.setBaseStorePath("users,attachs");
		tag.setExtendStorePath("2024");
		MockHttpServletRequest request = new MockHttpServletRequest();
		// The context path is prefixed to every URL. The upload URL shows /edu3/edu3/..., so the
		// tag adds it before a path that already starts with /edu3.
		request.setContextPath("/edu3");
		MockHttpServletResponse response = new MockHttpServletResponse();
		response.setCharacterEncoding("UTF-8");
		tag.setPageContext(new MockPageContext(new MockServletContext(), request, response));
		// Only doEndTag is called, and it writes the whole output.
		tag.doEndTag();
		return response.getContentAsString();
	}

	@Test
	public void attachUsesConfiguredExtensionsAndSize() throws Exception {
		String html = render("attach");
		assertTrue(html, html.contains("'fileExt'    : '*.DOC;*.DOCX;*.XLS;*.XLSX;*.PDF;*.JPG;*.PNG;*.RAR;*.ZIP;'"));
		// 10485760 bytes is 10 × 1024 × 1024, which the message shows as 10MB.
		assertTrue(html, html.contains("'sizeLimit'  : 10485760,"));
		assertTrue(html, html.contains("单个文件大小不能超过10MB"));
		assertTrue(html, html.contains("'/edu3/edu3/filemanage/upload.html'"));
		assertTrue(html, html.contains("'buttonImg'  : '/edu3/jscript/jquery.uploadify/images/icon_upload.png'"));
		assertTrue(html, html.contains("\"storePath\":\"users,attachs,2024\""));
		assertTrue(html, html.contains("\"fillinName\":\"上传人\""));
		assertTrue(html, html.contains("只允许上传10个文件"));
		assertTrue(html, html.contains("uploadifyCancel(queueId);"));
		assertTrue(html, html.contains("/edu3/framework/filemanage/delete.html"));
	}

	@Test
	public void imageShowsPreviewAndStorePath() throws Exception {
		String html = render("image");
		assertTrue(html, html.contains("'fileExt'    : '*.JPG;*.GIF;*.PNG;'"));
		assertTrue(html, html.contains("'sizeLimit'  : 10485760,"));
		assertTrue(html, html.contains("/edu3/jscript/jquery.uploadify/images/icon_upload_image.png"));
		// The image URL joins a server address with the store path in slash form and the returned
		// file name.
		assertTrue(html, html.contains("var imageStorePath = 'http://localhost:80/upload/users/attachs/2024/'+result[1];"));
		assertTrue(html, html.contains("src='/edu3/themes/default/images/img_preview.png' width='180' height='140'/>"));
		// The image type has no delete link for attachments.
		assertFalse(html, html.contains("deleteAttachFile"));
		// The hidden attachId field gets a generated id ending in attachId and starts empty.
		assertTrue(html, html.matches("(?s).*name='attachId' id='_\\w+attachId' value=''/>.*"));
	}

	@Test
	public void excelAcceptsXlsOnly() throws Exception {
		String html = render("excel");
		// The excel type allows only lowercase *.xls and sets isStoreToDatabase to Y.
		assertTrue(html, html.contains("'fileExt'    : '*.xls;'"));
		assertTrue(html, html.contains("'sizeLimit'  : 10485760,"));
		assertTrue(html, html.contains("\"isStoreToDatabase\":\"Y\""));
		assertTrue(html, html.contains("/edu3/jscript/jquery.uploadify/images/icon_upload.png"));
	}
}
