package unnamed;

/** What an answers screen shows: the comments of a post, or the replies to a comment. */
public enum AnswerKind {
    COMMENTS,
    REPLIES
}
