package com.fentetix.permission;

public final class R {
  private R() {}

  /** See {@link com.fentetix.permission.R}. */
  public static final class id {
    private id() {}

    public static int tvCancel = 2131363691;

    public static int tvDesc = 2131363698;

    public static int tvDescription = 2131363699;

    public static int tvSetting = 2131363707;

    public static int tvTitle = 2131363712;
  }

  /** See {@link com.fentetix.permission.R}. */
  public static final class layout {
    private layout() {}

    public static int dialog_open_permission = 2131558553;

    public static int dialog_permission = 2131558554;
  }

  /** See {@link com.fentetix.permission.R}. */
  public static final class style {
    private style() {}

    public static int AhfwPermissionFullScreenDialog = 2131951621;
  }
}
