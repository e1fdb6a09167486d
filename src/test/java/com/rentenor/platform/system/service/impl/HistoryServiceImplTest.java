/*
 * Saves four history records that differ by entity id or module name and deletes one of them.
 * findHistoryList must then return only the single undeleted record that matches both the entity
 * id and the name.
 */
package com.rentenor.platform.system.service.impl;

import static org.junit.Assert.assertEquals;

import com.rentenor.AbstractContextTest;
import com.rentenor.platform.system.model.HistoryModel;
import com.rentenor.platform.system.service.IHistoryService;

import java.util.List;
import java.util.UUID;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 批注历史Service：按实体ID及模块名称取未删除的批注
 */
public class HistoryServiceImplTest extends AbstractContextTest {

	@Autowired
	private IHistoryService historyService;

	/**
	 * Sets entiryId and entiryName as spelled and returns the generated id.
	 */
	private String save(String entiryId, String entiryName) {
		HistoryModel h = new HistoryModel();
		h.setEntiryId(entiryId);
		h.setEntiryName(entiryName);
		return historyService.save(h).getResourceid();
	}

	@Test
	public void findHistoryList() {
		// A random entity id keeps records from other runs out of the result.
		String entity = UUID.randomUUID().toString();
		String id = save(entity, "Student");
		save(entity, "Major");
		save("other", "Student");
		// Same entity and name as the kept record, so the result proves deleted records are left
		// out.
		historyService.delete(save(entity, "Student"));
		List<HistoryModel> list = historyService.findHistoryList(entity, "Student");
		assertEquals(1, list.size());
		assertEquals(id, list.get(0).getResourceid());
	}
}
