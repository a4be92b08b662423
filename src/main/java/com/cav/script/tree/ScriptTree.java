package com.cav.script.tree;

import com.cav.script.dto.TreeNode;
import com.cav.script.dto.TreeReqDTO;
import com.cav.script.dto.TreeRespDTO;
import com.cav.script.util.ScriptPath;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The tree of files and directories below a directory of the scripts of a workspace/profile;
 * directories come first, each group sorted by name.
 */
public class ScriptTree {
  private static final Logger log = LogManager.getLogger(ScriptTree.class);

  public TreeRespDTO getTree(TreeReqDTO req) {
    TreeRespDTO resp = new TreeRespDTO();
    try {
      File root = ScriptPath.resolve(ScriptPath.profileDir(req), null);
      File dir = ScriptPath.resolve(root, req.getPath());
      if (!dir.isDirectory()) {
        resp.setStatus(false);
        resp.setMsg("Directory " + (req.getPath() == null ? "" : req.getPath()) + " does not exist");
        return resp;
      }
      resp.setTree(children(root, dir));
      resp.setStatus(true);
    } catch (Exception e) {
      log.error("Cannot read the tree of {}", req.getPath(), e);
      resp.setStatus(false);
      resp.setMsg(e.getMessage());
    }
    return resp;
  }

  private List<TreeNode> children(File root, File dir) {
    File[] files = dir.listFiles();
    List<TreeNode> nodes = new ArrayList<TreeNode>();
    if (files == null) {
      return nodes;
    }
    Arrays.sort(files, (a, b) -> a.isDirectory() != b.isDirectory() ? (a.isDirectory() ? -1 : 1) : a.getName().compareTo(b.getName()));
    for (File file : files) {
      TreeNode node = new TreeNode();
      node.setLabel(file.getName());
      node.setPath(root.toPath().relativize(file.toPath()).toString());
      node.setLeaf(!file.isDirectory());
      if (file.isDirectory()) {
        node.setChildren(children(root, file));
      }
      nodes.add(node);
    }
    return nodes;
  }
}
