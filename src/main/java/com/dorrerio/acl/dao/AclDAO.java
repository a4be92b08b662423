package com.dorrerio.acl.dao;

import com.dorrerio.acl.utils.ACLHibernateUtils;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.hibernate.Session;

/**
 * Base of the ACL store's DAOs: one Hibernate session per thread, opened on first use, with its
 * transaction begun, committed or rolled back by the subclass and the session closed at the end.
 */
public abstract class AclDAO {
  private static final Logger logger = LogManager.getLogger(AclDAO.class);
  private static final ThreadLocal<Session> session = new ThreadLocal<Session>();

  protected static Session getSession() {
    Session current = session.get();
    if (current == null || !current.isOpen()) {
      current = ACLHibernateUtils.getSessionFactory().openSession();
      session.set(current);
    }
    return current;
  }

  protected void begin() {
    getSession().beginTransaction();
  }

  protected void commit() {
    getSession().getTransaction().commit();
  }

  protected void rollback() {
    Session current = session.get();
    try {
      if (current != null && current.getTransaction().isActive()) {
        current.getTransaction().rollback();
      }
    } catch (Exception e) {
      logger.error("Rollback failed", e);
    }
  }

  protected void flush() {
    Session current = session.get();
    try {
      if (current != null && current.isOpen()) {
        current.flush();
      }
    } catch (Exception e) {
      logger.error("Flush failed", e);
    }
  }

  protected void close() {
    Session current = session.get();
    session.remove();
    if (current != null && current.isOpen()) {
      current.close();
    }
  }
}
