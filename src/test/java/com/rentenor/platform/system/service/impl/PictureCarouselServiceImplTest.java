/*
 * Saves carousel pictures whose names share a prefix unique to each test. It then checks the
 * condition queries with and without paging, batch delete, and lookup by name.
 */
package com.rentenor.platform.system.service.impl;

import static org.junit.Assert.*;

import com.rentenor.AbstractContextTest;
import com.rentenor.core.rao.dao.helper.Page;
import com.rentenor.platform.system.model.PictureCarousel;
import com.rentenor.platform.system.service.IPictureCarouselService;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 轮播图片Service：分页及列表条件查询、批量删除、按名称取图片
 */
public class PictureCarouselServiceImplTest extends AbstractContextTest {

	@Autowired
	private IPictureCarouselService pictureCarouselService;

	private String save(String name, String isShow) {
		PictureCarousel p = new PictureCarousel();
		p.setPicName(name);
		p.setIsShow(isShow);
		return pictureCarouselService.save(p).getResourceid();
	}

	@Test
	public void findByCondition() {
		save("轮查A", "Y");
		save("轮查B", "Y");
		save("轮查C", "N");
		Map<String, Object> condition = new HashMap<>();
		// All three names start with "轮查", so picName must match on part of the name.
		condition.put("picName", "轮查");
		assertEquals(3, pictureCarouselService.findByCondition(condition).size());
		condition.put("isShow", "Y");
		// isShow "Y" narrows the result to A and B.
		assertEquals(2, pictureCarouselService.findByCondition(condition).size());
		Page page = new Page();
		// With a page size of 1 the total still counts both matches. Descending name order puts
		// "轮查B" on the single returned row.
		page.setPageSize(1);
		page.setOrderBy("picName");
		page.setOrder("desc");
		pictureCarouselService.findByCondition(condition, page);
		assertEquals(2, page.getTotalCount());
		assertEquals("轮查B", ((PictureCarousel) page.getResult().get(0)).getPicName());
	}

	@Test
	public void batchCascadeDelete() {
		String id = save("轮删", "Y");
		pictureCarouselService.batchCascadeDelete(new String[] { id });
		// After batch delete the row can still be loaded, with isDeleted set to 1.
		assertEquals(Integer.valueOf(1), pictureCarouselService.get(id).getIsDeleted());
	}

	@Test
	public void getByPicName() {
		String id = save("轮名", "Y");
		assertEquals(id, pictureCarouselService.getByPicName("轮名").getResourceid());
		pictureCarouselService.delete(id);
		// After delete, lookup by name must return null.
		assertNull(pictureCarouselService.getByPicName("轮名"));
	}
}
