/*
 * Writes a five-line access log with '$'-separated fields to a temporary file, has the service
 * parse and save it, then queries the stored rows. Only the first two lines are expected to be
 * kept: the crawler lines and the .png request are dropped. The checks cover the parsed fields,
 * filters on status code and time bounds within a fixed week, and the list of dates that have
 * logs.
 */
package com.rentenor.platform.system.service.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.rentenor.AbstractContextTest;
import com.rentenor.core.rao.dao.helper.Page;
import com.rentenor.platform.system.model.AccessLogs;
import com.rentenor.platform.system.service.IAccessLogsService;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 访问日志：解析Apache日志（只存合法的.html请求），按状态码及时间查询，列出日期
 */
public class AccessLogsServiceImplTest extends AbstractContextTest {

	/**
	 * Shared by the first and last lines. It must be parsed as browser Chrome on OS Windows.
	 */
	private static final String CHROME = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 Chrome/120.0 Safari/537.36";

	@Autowired
	private IAccessLogsService accessLogsService;

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Runs the paged query and returns only the IP addresses, newest access time first.
	 */
	@SuppressWarnings("unchecked")
	private List<String> find(Map<String, Object> condition) {
		Page page = new Page();
		page.setOrderBy("accessTime");
		page.setOrder("desc");
		List<String> ips = new ArrayList<String>();
		for (AccessLogs log : (List<AccessLogs>) accessLogsService.findAccessLogsByCondition(condition, page).getResult()) {
			ips.add(log.getIpaddress());
		}
		return ips;
	}

	/**
	 * Builds a fixed window from 2009-03-01 to 2009-03-08 plus one extra key. Passing a bound's
	 * own key replaces it, e.g. condition("accessEndTime", "2009-03-04 00:00:00") moves the end
	 * bound earlier.
	 */
	private static Map<String, Object> condition(String key, Object value) {
		Map<String, Object> condition = new HashMap<String, Object>();
		condition.put("accessStartTime", "2009-03-01 00:00:00");
		condition.put("accessEndTime", "2009-03-08 00:00:00");
		condition.put(key, value);
		return condition;
	}

	@Test
	public void parsesValidLinesThenFindsByStatusAndTimeAndListsDates() throws Exception {
		// 首行查询串超过4096个字符
		String log = "10.0.0.1$-$[03/Mar/2009:12:00:00 +0000]$GET /edu3/portal/index.html?id=1" + new String(new char[5000]).replace('\0', '1')
				+ " HTTP/1.1$200$5120$0.25$" + CHROME + "\n"
				+ "10.0.0.2$zhang$[05/Mar/2009:12:00:00 +0000]$POST /edu3/login.html HTTP/1.1$404$-$1.5$"
				+ "Mozilla/5.0 (X11; Linux x86_64; rv:60.0) Gecko/20100101 Firefox/60.0\r\n"
				+ "66.249.0.1$-$[04/Mar/2009:12:00:00 +0000]$GET /edu3/portal/index.html HTTP/1.1$200$100$0.1$Googlebot/2.1\n"
				+ "72.30.0.1$-$[04/Mar/2009:12:00:00 +0000]$GET /edu3/portal/news.html HTTP/1.1$200$100$0.1$Yahoo! Slurp China\n"
				+ "10.0.0.3$-$[04/Mar/2009:12:00:00 +0000]$GET /images/logo.png HTTP/1.1$200$900$0.01$" + CHROME + "\n";
		File file = folder.newFile("access.log");
		// Every line is ASCII, so US_ASCII writes the text unchanged.
		Files.write(file.toPath(), log.getBytes(StandardCharsets.US_ASCII));
		accessLogsService.parseAndSaveAccessLogs(file.getPath());

		Page page = new Page();
		page.setOrderBy("accessTime");
		// The service fills the page passed in, so totalCount and result are read from this same
		// object. isDeleted 0 only fills the extra key.
		accessLogsService.findAccessLogsByCondition(condition("isDeleted", 0), page);
		assertEquals(2, page.getTotalCount());
		AccessLogs first = (AccessLogs) page.getResult().get(0);
		AccessLogs second = (AccessLogs) page.getResult().get(1);
		assertEquals("10.0.0.1", first.getIpaddress());
		assertNull(first.getUsername());
		assertEquals("/edu3/portal/index.html", first.getUrl());
		assertEquals("HTTP/1.1", first.getProtocol());
		assertEquals(Long.valueOf(5120), first.getNetFlow());
		assertEquals(Double.valueOf(0.25), first.getRunningTime());
		assertEquals("Chrome", first.getClientBrowser());
		assertEquals("Windows", first.getClientOs());
		assertEquals("zhang", second.getUsername());
		assertEquals(Integer.valueOf(404), second.getServerStatus());
		// A "-" in the bytes field must be stored as 0.
		assertEquals(Long.valueOf(0), second.getNetFlow());
		assertEquals("Firefox", second.getClientBrowser());
		assertEquals("Linux", second.getClientOs());

		assertEquals(java.util.Arrays.asList("10.0.0.2", "10.0.0.1"), find(condition("isDeleted", 0)));
		assertEquals(java.util.Arrays.asList("10.0.0.2"), find(condition("serverStatus", 404)));
		// Ending the window at 03-04 00:00 keeps only the 03-03 row. Starting it there, below,
		// keeps only the 03-05 row.
		assertEquals(java.util.Arrays.asList("10.0.0.1"), find(condition("accessEndTime", "2009-03-04 00:00:00")));
		assertEquals(java.util.Arrays.asList("10.0.0.2"), find(condition("accessStartTime", "2009-03-04 00:00:00")));

		// Dates come as yyyy-MM-dd strings. 03-04 must be absent because none of that day's lines
		// were saved.
		List<String> dates = accessLogsService.accessLogsDate();
		assertTrue(dates.toString(), dates.contains("2009-03-03") && dates.contains("2009-03-05"));
		assertFalse(dates.toString(), dates.contains("2009-03-04"));
	}
}
