/*
 * Searches and deletes carousel picture records with HQL. findByConditionHql builds the filter
 * that both searches share over non-deleted rows and fills the named-parameter map. The paged
 * findByCondition appends an order clause only when it passes both regex checks, and the unpaged
 * overload applies no ordering. The batch delete calls the inherited delete once for each id.
 */
package com.rentenor.platform.system.service.impl;

import com.rentenor.core.exception.ServiceException;
import com.rentenor.core.foundation.utils.ExStringUtils;
import com.rentenor.core.rao.dao.helper.Page;
import com.rentenor.core.rao.dao.jdbc.IBaseSupportJdbcDao;
import com.rentenor.core.support.base.service.BaseServiceImpl;
import com.rentenor.platform.system.model.PictureCarousel;
import com.rentenor.platform.system.service.IPictureCarouselService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("pictureCarouselService")
@Transactional
public class PictureCarouselServiceImpl extends BaseServiceImpl<PictureCarousel>implements IPictureCarouselService {
	@Autowired
	@Qualifier("baseSupportJdbcDao")
	private IBaseSupportJdbcDao baseSupportJdbcDao;
	
	/**
	 * Allows only comma-separated identifiers, which may contain dots; anything else leaves the
	 * query unsorted.
	 */
	private static final Pattern ORDER_BY_PATTERN = Pattern.compile("[A-Za-z_][\\w.]*(\\s*,\\s*[A-Za-z_][\\w.]*)*");
	
	private static final Pattern ORDER_PATTERN = Pattern.compile("(?i)(asc|desc)(\\s*,\\s*(asc|desc))*");
	
	/**
	 * 条件等值查找
	 * @param condition 查询条件
	 * @param objPage 分页
	 * @return
	 * @throws ServiceException
	 */
	public Page findByCondition(Map<String, Object> condition, Page objPage)throws ServiceException{
		Map<String, Object> values = new HashMap<String, Object>();
		StringBuffer hql = findByConditionHql(condition,values);

		//判断排序
		if(ExStringUtils.isNotBlank(objPage.getOrderBy())
				&& ORDER_BY_PATTERN.matcher(objPage.getOrderBy().trim()).matches()) {
			hql.append(" order by "+objPage.getOrderBy().trim());
			if(ExStringUtils.isNotBlank(objPage.getOrder())
					&& ORDER_PATTERN.matcher(objPage.getOrder().trim()).matches()) {
				hql.append(" "+objPage.getOrder().trim());
			}
		}
		return this.findByHql(objPage, hql.toString(), values);
	}
	
	/**
	 * hql语句
	 * @param condition
	 * @param values
	 * @return
	 */
	private StringBuffer findByConditionHql(Map<String, Object> condition, Map<String, Object> values){
		// Starting with pc.isDeleted=0 lets each optional filter begin with and, and every
		// fragment ends in a space so the next one stays separate.
		StringBuffer hql = new StringBuffer("from "+PictureCarousel.class.getSimpleName()+" pc where pc.isDeleted=0 ");
		if(condition.containsKey("picName")){
			hql.append("and pc.picName like :picName ");
			// Substring match: picName banner is bound as %banner%, and any % or _ inside the
			// value also acts as a wildcard.
			values.put("picName", "%"+condition.get("picName")+"%");
		}
		if(condition.containsKey("isShow")){
			hql.append("and pc.isShow=:isShow ");
			values.put("isShow", condition.get("isShow"));
		}
		return hql;
	}

	/**
	 * 级联批量删除
	 * @param ids
	 * @throws ServiceException
	 */
	public void batchCascadeDelete(String[] ids) throws ServiceException {
		// A null or empty array deletes nothing; otherwise ids are deleted one at a time, in array
		// order.
		if(ids!=null && ids.length>0){
			for(String id:ids){
				delete(id);
			}
		}
	}

	/**
	 * 根据轮播图片的名称获取对象
	 * @param picName
	 * @return
	 * @throws ServiceException
	 */
	public PictureCarousel getByPicName(String picName) throws ServiceException {
		String hql = "from "+PictureCarousel.class.getSimpleName()+" pc where pc.isDeleted=0 and pc.picName=?";
		// The name is bound as a parameter, and soft-deleted rows are excluded.
		return (PictureCarousel) findUnique(hql, new Object[]{picName});
	}
	
	/**
	 * 条件等值查找
	 * 用于首页图片轮播
	 * @param condition 查询条件
	 * @return
	 * @throws ServiceException
	 */
	public List<PictureCarousel> findByCondition(Map<String, Object> condition)throws ServiceException{
		Map<String, Object> values = new HashMap<String, Object>();
		StringBuffer hql = findByConditionHql(condition,values);
		// Uses the same filters as the paged search but no ordering, so the order of the results
		// is not set.
		return this.findByHql(hql.toString(), values);
	}
}
