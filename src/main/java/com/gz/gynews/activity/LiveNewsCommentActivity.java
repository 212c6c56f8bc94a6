/*
 * Declares an activity subclass of PushActivity with no members of its own.
 */
package com.gz.gynews.activity;

import com.gz.gynews.activity.base.PushActivity;

public class LiveNewsCommentActivity extends PushActivity
{
}
