package unnamed;

/**
 * A node of a doubly linked tree. Each node links to its parent, its first and last child and
 * its previous and next sibling.
 */
public abstract class TreeNode {

  private TreeNode parent = null;
  private TreeNode firstChild = null;
  private TreeNode lastChild = null;
  private TreeNode previous = null;
  private TreeNode next = null;

  /**
   * Get the first child of this node.
   *
   * @return the first child, or null if there isn't one.
   */
  public TreeNode getFirstChild() {
    return this.firstChild;
  }

  /**
   * Get the last child of this node.
   *
   * @return the last child, or null if there isn't one.
   */
  public TreeNode getLastChild() {
    return this.lastChild;
  }

  /**
   * Get the next sibling of this node.
   *
   * @return the next sibling, or null if there isn't one.
   */
  public TreeNode getNext() {
    return this.next;
  }

  /**
   * Get the parent of this node.
   *
   * @return the parent node, or null if there isn't one.
   */
  public TreeNode getParent() {
    return this.parent;
  }

  /**
   * Get the previous sibling of this node.
   *
   * @return the previous sibling, or null if there isn't one.
   */
  public TreeNode getPrevious() {
    return this.previous;
  }

  /**
   * Unlink this node, removing it from the tree.
   */
  public void unlink() {
    // Relinks the neighbours, or the parent's first and last child, around this node; its own
    // children stay attached, so its subtree moves with it.
    if (this.previous != null) {
      this.previous.next = this.next;
    } else if (this.parent != null) {
      this.parent.firstChild = this.next;
    }
    if (this.next != null) {
      this.next.previous = this.previous;
    } else if (this.parent != null) {
      this.parent.lastChild = this.previous;
    }
    this.parent = null;
    this.next = null;
    this.previous = null;
  }

  @Override
  public String toString() {
    return this.getClass().getSimpleName() + "{" + describe() + "}";
  }

  /**
   * Return description which is added to {@link #toString()}.
   *
   * @return description or empty string
   */
  protected String describe() {
    return "";
  }

  /**
   * Accept the visitor.
   *
   * @param visitor Visitor
   */
  public abstract void accept(Visitor visitor);

  /**
   * Make this node the parent of {@code newNode}.
   *
   * @param newNode the child node to append
   */
  public void appendChild(TreeNode newNode) {
    // Detaching first keeps a node from sitting in two sibling lists at once.
    newNode.unlink();
    newNode.setParent(this);
    if (this.lastChild != null) {
      this.lastChild.next = newNode;
      newNode.previous = this.lastChild;
      this.lastChild = newNode;
    } else {
      this.firstChild = newNode;
      this.lastChild = newNode;
    }
  }

  /**
   * Insert {@code newNode} as the next sibling of this node.
   *
   * @param newNode the new sibling node to insert
   */
  public void insertAfter(TreeNode newNode) {
    // Detached first, so a node already in a tree is moved rather than linked twice.
    newNode.unlink();
    newNode.next = this.next;
    if (newNode.next != null) {
      newNode.next.previous = newNode;
    }
    newNode.previous = this;
    this.next = newNode;
    // Sets the field directly, so an override of setParent is not called here, unlike in
    // appendChild.
    newNode.parent = this.parent;
    // When newNode becomes the last sibling, this node must have a parent, or this throws a
    // NullPointerException.
    if (newNode.next == null) {
      newNode.parent.lastChild = newNode;
    }
  }

  protected void setParent(TreeNode parent) {
    this.parent = parent;
  }
}
