// Placeholder so the screens that open DetailsMainActivity build until issue 4 brings it in: delete this file when DetailsMainActivity.java leaves pom.xml's excludes.
package com.evmerel.activity;

class DetailsMainActivity extends android.app.Activity {
}
