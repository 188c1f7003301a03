/*
 * Runnable that makes the loader's fragment show its success view when it runs.
 */
package com.dalreno.molyo.fragment;

class TabHomeSubjectLoaderRunnable implements Runnable {
  final TabHomeSubjectLoader loader;

  TabHomeSubjectLoaderRunnable(TabHomeSubjectLoader loader) {
    this.loader = loader;
  }

  @Override
  public void run() {
    loader.fragment.showSuccess();
  }
}
