/*
 * Tests the year info service with years whose term start dates are offsets in days from the
 * current time. This lets a test place a year's terms before or after now. First years in the 29xx
 * range keep names like "学年2911" apart from other data.
 */
package com.rentenor.edu.basedata.service.impl;

import static org.junit.Assert.*;

import com.rentenor.AbstractContextTest;
import com.rentenor.core.rao.dao.helper.Page;
import com.rentenor.edu.basedata.model.YearInfo;
import com.rentenor.edu.basedata.service.IYearInfoService;

import java.util.*;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 学年Service：条件查询（拒绝非法排序）、批量删除、当前学年、排序、按年份及名称取、按年份取或新建
 */
public class YearInfoServiceImplTest extends AbstractContextTest {

	@Autowired
	private IYearInfoService yearInfoService;

	private String save(long firstYear, int firstDays, int secondDays) {// 两学期开始日期为距今的天数，第二学期2周
		// day is a long, so firstDays * day is computed in long: for example, -700 days gives
		// -60480000000 ms without int overflow.
		long day = 24L * 3600 * 1000, now = System.currentTimeMillis();
		YearInfo y = new YearInfo();
		y.setFirstYear(firstYear);
		y.setYearName("学年" + firstYear);
		y.setFirstMondayOffirstTerm(new Date(now + firstDays * day));
		y.setFirstTermWeekNum(20L);
		y.setFirstMondayOfSecondTerm(new Date(now + secondDays * day));
		y.setSecondTermWeekNum(2L);
		return yearInfoService.save(y).getResourceid();
	}

	@Test
	public void findYearInfoByCondition() {
		save(2911, -100, 50);
		save(2912, 300, 500);
		Page page = new Page();
		page.setOrderBy("firstYear");
		page.setOrder("desc");
		// The fragment "学年291" matches 学年2911 and 学年2912.
		Map<String, Object> condition = Collections.<String, Object>singletonMap("yearName", "学年291");
		assertEquals("[学年2912, 学年2911]", yearInfoService.findYearInfoByCondition(condition, page).getResult().toString());
		// An order-by value carrying extra SQL text is expected to be rejected with
		// IllegalArgumentException.
		page.setOrderBy("firstYear; drop table EDU_BASE_YEAR");
		try {
			yearInfoService.findYearInfoByCondition(condition, page);
			fail();
		} catch (IllegalArgumentException expected) {
		}
	}

	@Test
	public void batchCascadeDelete() {
		String id = save(2921, -100, 50);
		yearInfoService.batchCascadeDelete(new String[] { id });
		assertEquals(Integer.valueOf(1), yearInfoService.get(id).getIsDeleted());
	}

	@Test
	public void findYearInfoListForOrderOperater() {
		// 2931's second term began 10 days ago and lasts 2 weeks. 2932's began 30 days ago, and
		// 2933's first term starts in 5 days. Only 2931 is expected.
		save(2931, -100, -10);
		save(2932, -100, -30);
		save(2933, 5, 100);
		String years = yearInfoService.findYearInfoListForOrderOperater().toString();
		assertTrue(years.contains("学年2931"));
		assertFalse(years.contains("学年2932") || years.contains("学年2933"));
	}

	@Test
	public void findAllByOrder() {
		save(2941, -700, -500);
		save(2942, -600, -400);
		String years = yearInfoService.findAllByOrder().toString();
		// 2942, whose first year and dates are both later, is expected before 2941.
		assertTrue(years.indexOf("学年2942") >= 0 && years.indexOf("学年2942") < years.indexOf("学年2941"));
	}

	@Test
	public void getByFirstYear() {
		assertEquals(save(2951, -100, 50), yearInfoService.getByFirstYear(2951L).getResourceid());
	}

	@Test
	public void getYearInfoMapByName() {
		assertEquals(save(2952, -100, 50), yearInfoService.getYearInfoMapByName().get("学年2952").getResourceid());
	}

	@Test
	public void findOrCreateYearInfoByFirstYear() {
		YearInfo created = yearInfoService.findOrCreateYearInfoByFirstYear(2961L);
		// A year created here is named after its first year followed by "学年度".
		assertEquals("2961学年度", created.getYearName());
		// A second call returns the same row instead of creating another.
		assertEquals(created.getResourceid(), yearInfoService.findOrCreateYearInfoByFirstYear(2961L).getResourceid());
	}
}
