package com.dorrerio.web.service.dto.dashboard;

import com.dorrerio.tsdb.dto.common.GTagsContext;
import com.dorrerio.tsdb.dto.common.SubjectContext;

import java.util.List;

/**
 * The template of a dashboard: its subject, tags and replication rules.
 */
public class DashboardTemplate {

  private SubjectContext subject;
  private GTagsContext gTags;
  private List<Object> replicationRules;

  public SubjectContext getSubject() {
    return subject;
  }

  public void setSubject(SubjectContext subject) {
    this.subject = subject;
  }

  public GTagsContext getgTags() {
    return gTags;
  }

  public void setgTags(GTagsContext gTags) {
    this.gTags = gTags;
  }

  public List<Object> getReplicationRules() {
    return replicationRules;
  }

  public void setReplicationRules(List<Object> replicationRules) {
    this.replicationRules = replicationRules;
  }

}
