package com.rentenor.platform.system.service;

import com.rentenor.core.exception.ServiceException;
import com.rentenor.core.rao.dao.helper.Page;
import com.rentenor.core.support.base.service.IBaseService;
import com.rentenor.platform.system.model.PictureCarousel;

import java.util.List;
import java.util.Map;

/**
 * Both findByCondition overloads take the same condition keys; the Page one pages and sorts, the
 * List one returns every match for the home page carousel.
 */
public interface IPictureCarouselService extends IBaseService<PictureCarousel> {
	
	/**
	 * 条件等值查找
	 * @param condition 查询条件
	 * @param objPage 分页
	 * @return
	 * @throws ServiceException
	 */
	Page findByCondition(Map<String, Object> condition, Page objPage)throws ServiceException;
	
	/**
	 * 级联批量删除
	 * @param ids
	 * @throws ServiceException
	 */
	void batchCascadeDelete(String[] ids)throws ServiceException;
	
	/**
	 * 根据轮播图片的名称获取对象
	 * @param picName
	 * @return
	 * @throws ServiceException
	 */
	PictureCarousel getByPicName(String picName)throws ServiceException;
	
	/**
	 * 条件等值查找
	 * 用于首页图片轮播
	 * @param condition 查询条件
	 * @return
	 * @throws ServiceException
	 */
	List<PictureCarousel> findByCondition(Map<String, Object> condition)throws ServiceException;
}
