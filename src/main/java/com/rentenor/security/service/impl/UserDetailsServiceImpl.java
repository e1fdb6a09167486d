/*
 * Spring Security login lookup. It finds the one undeleted user with the given username through
 * the general Hibernate DAO, or throws UsernameNotFoundException. It then loads the lazy unit,
 * roles and resources inside the read-only transaction, so the returned User can be read after the
 * session closes.
 */
package com.rentenor.security.service.impl;

import com.rentenor.core.rao.dao.hibernate.ExGeneralHibernateDao;
import com.rentenor.security.model.User;

import org.hibernate.Hibernate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.security.core.userdetails.UsernameNotFoundException;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 功能说明：登录时按用户名加载用户（Spring Security）
 */
@Service("userDetailsService")
@Transactional(readOnly = true)
public class UserDetailsServiceImpl implements UserDetailsService {

	@Autowired
	@Qualifier("exGeneralHibernateDao")
	private ExGeneralHibernateDao exGeneralHibernateDao;

	@Override
	public UserDetails loadUserByUsername(String username) throws UsernameNotFoundException {
		// Deleted users (isDeleted other than 0) are never found, so they cannot log in. The
		// username is bound as a positional parameter, not concatenated into the HQL.
		User user = (User) exGeneralHibernateDao.findUnique("from " + User.class.getName() + " where isDeleted=0 and username=?", username);
		if (user == null) {
			throw new UsernameNotFoundException("用户不存在：" + username);
		}
		// 登录后的请求中还要读取所属单位及权限，先行加载
		Hibernate.initialize(user.getOrgUnit());
		// The returned string is discarded. The call is made only because it walks every role and
		// every role's resources, which loads both lazy collections.
		user.getUserRightsIds();
		return user;
	}
}
