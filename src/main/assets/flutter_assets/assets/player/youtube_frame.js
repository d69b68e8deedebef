// Frame script of the player web views, put at the start of every https://www.youtube.com
// document. It drives the page's <video> through window.appCommand({c, ...}) and reports the
// video's events as JSON text: through the AppPlayer listener object where the page has it, else
// to the app's player page that embeds this frame, which may also send commands here.
(function () {
  if (window.appCommand) return;
  var PLAYER_PAGE = 'https://app-player.example';

  function send(message) {
    var text = JSON.stringify(message);
    if (window.AppPlayer) {
      window.AppPlayer.postMessage(text);
    } else if (window.parent !== window) {
      window.parent.postMessage(text, PLAYER_PAGE);
    }
  }

  function video() {
    return document.querySelector('video');
  }

  window.appCommand = function (command) {
    var v = video();
    if (!command || !v) return;
    switch (command.c) {
      case 'play': v.play(); break;
      case 'pause': v.pause(); break;
      case 'seek': v.currentTime = command.t; break;
      case 'mute': v.muted = !!command.on; break;
      case 'rate': v.playbackRate = command.r; break;
    }
  };

  window.addEventListener('message', function (event) {
    if (event.origin !== PLAYER_PAGE || typeof event.data !== 'string') return;
    try {
      window.appCommand(JSON.parse(event.data));
    } catch (e) {
      send({e: 'badCommand'});
    }
  });

  // Media events do not bubble, so they are caught on the way down.
  ['playing', 'pause', 'ended', 'error'].forEach(function (name) {
    document.addEventListener(name, function (event) {
      if (event.target !== video()) return;
      send({e: name, t: event.target.currentTime, d: event.target.duration || 0});
    }, true);
  });
})();
